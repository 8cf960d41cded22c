/*
 * A serializable type with no fields, for models that carry no data.
 */
package k.model;

import java.io.Serializable;

public class EmptyModel implements Serializable {
}
