/*
 * Fixed-size float array with a write cursor, position. Subclasses advance the cursor while
 * filling the array, and reset rewinds it. setScale stores the factors that subclasses apply while
 * drawing.
 */
package unnamed;

public abstract class BufferBase<T> {

    protected int position = 0;
    protected float scaleX = 1f;
    protected float scaleY = 1f;
    protected int group = 0;
    protected int count = 0;
    public final float[] vertices;

    public BufferBase(int size) {
        position = 0;
        vertices = new float[size];
    }

    public void reset() {
        position = 0;
    }

    public int size() {
        return vertices.length;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

}
