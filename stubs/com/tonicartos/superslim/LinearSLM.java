// Stand-in for SuperSLiM's linear section layout (com.tonicartos.superslim, not on Maven
// Central): only its id, which the app writes into its items' layout params.
package com.tonicartos.superslim;

public class LinearSLM {
    public static final int ID = 1;
}
