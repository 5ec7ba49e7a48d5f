/*
 * Objects that WebSocketConnect.send turns into JSON text before sending.
 */
package unnamed;

public interface JsonSerializable {

    String toJsonString();
}
