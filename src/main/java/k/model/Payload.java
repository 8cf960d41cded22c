/*
 * A serializable wrapper around one string value, exposed read-only.
 */
package k.model;

import java.io.Serializable;

public class Payload implements Serializable{
    private String value;

    public String getValue() {
        return value;
    }
}
