package com.sollerio.gtmccloud.widget.catalog.drawableview.draw;

import android.graphics.Path;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A pen stroke: an android Path that also records every drawing operation made on it, with the
 * stroke colour and width, so the stroke can be stored (Java serialization, or the operation list
 * through {@link #getOps()}) and rebuilt later ({@link #SerializablePath(ArrayList, int, float)}).
 * Only moveTo, lineTo, quadTo, cubicTo and close are recorded (plus reset/rewind, which clear the
 * record); other Path methods change the geometry without being recorded.
 * Each recorded operation is a float[] whose first element is the operation code (OP_MOVE,
 * OP_LINE, OP_QUAD, OP_CUBIC or OP_CLOSE) followed by its coordinates. id is the database id of
 * the stored CatalogEditPen, null until the stroke has been saved.
 */
public class SerializablePath extends Path implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int OP_MOVE = 0;
    public static final int OP_LINE = 1;
    public static final int OP_QUAD = 2;
    public static final int OP_CUBIC = 3;
    public static final int OP_CLOSE = 4;

    private Long id;
    private int color;
    private float width;
    /**
     * Not transient: this list is what Java serialization stores, because the native Path geometry
     * is not.
     */
    private ArrayList<float[]> ops = new ArrayList<>();

    public SerializablePath() {
        super();
    }

    /** Rebuilds a stroke from a recorded operation list (as returned by getOps()). */
    public SerializablePath(ArrayList<float[]> ops, int color, float width) {
        // The given list is not kept. Replay records each op again as a new array in this object's
        // own list.
        super();
        this.color = color;
        this.width = width;
        if (ops != null) {
            for (float[] op : ops) replay(op);
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /** The recorded operations, in drawing order (the live list: do not modify). */
    public ArrayList<float[]> getOps() {
        return ops;
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        ops.add(new float[]{OP_MOVE, x, y});
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        ops.add(new float[]{OP_LINE, x, y});
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);
        ops.add(new float[]{OP_QUAD, x1, y1, x2, y2});
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        super.cubicTo(x1, y1, x2, y2, x3, y3);
        ops.add(new float[]{OP_CUBIC, x1, y1, x2, y2, x3, y3});
    }

    @Override
    public void close() {
        super.close();
        ops.add(new float[]{OP_CLOSE});
    }

    /** Clears the geometry and the recorded operations; id, colour and width are kept. */
    @Override
    public void reset() {
        super.reset();
        // ops is unassigned while the Path constructor runs and during deserialization before
        // defaultReadObject, hence the null check.
        if (ops != null) ops.clear();
    }

    /** Like reset(): clears the geometry and the recorded operations. */
    @Override
    public void rewind() {
        super.rewind();
        if (ops != null) ops.clear();
    }

    /** Applies one recorded operation (and records it again). */
    private void replay(float[] op) {
        if (op == null || op.length == 0) return;
        // The code is stored as a float and truncated back to int. Unknown codes are skipped, and
        // shorter-than-expected arrays throw.
        switch ((int) op[0]) {
            case OP_MOVE: moveTo(op[1], op[2]); break;
            case OP_LINE: lineTo(op[1], op[2]); break;
            case OP_QUAD: quadTo(op[1], op[2], op[3], op[4]); break;
            case OP_CUBIC: cubicTo(op[1], op[2], op[3], op[4], op[5], op[6]); break;
            case OP_CLOSE: close(); break;
            default: break;
        }
    }

    /**
     * The native path is not serialized (Path is not Serializable and is freshly constructed on
     * reading), so the geometry is rebuilt here from the recorded operations.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // replay records into ops again, so the read list is moved aside first. Otherwise each
        // operation would be stored twice.
        ArrayList<float[]> recorded = ops;
        ops = new ArrayList<>();
        if (recorded != null) {
            for (float[] op : recorded) replay(op);
        }
    }
}
