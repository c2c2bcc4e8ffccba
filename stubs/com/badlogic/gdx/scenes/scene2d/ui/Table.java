// Stand-in for libGDX's Table. A plain layout: cells in rows and
// columns, each column as wide and each row as tall as its largest cell (size, min/pref/max and pad settings), spare room
// going to expanding columns/rows, each actor placed in its cell by fill and align.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

/**
 * Lays out cells from preferred sizes alone and shares spare room equally among expanding lines.
 * Below its preferred size it does not shrink cells toward their minimums as libGDX's Table does,
 * and its default padding ignores the background.
 */
public class Table extends WidgetGroup {
    private final ArrayList<Cell<?>> cells = new ArrayList<>();
    private final Cell<?> cellDefaults = new Cell<>();
    private Cell<?> rowDefaults;
    private Drawable background;
    /**
     * These start at 0, and a background's own insets are never added to them. libGDX's default
     * table padding is the background drawable's top, left, bottom and right sizes.
     */
    private float padTop, padLeft, padBottom, padRight;

    // computed by computeSize()
    private int columns, rows;
    private float[] columnWidth = new float[0], rowHeight = new float[0];
    private int[] cellColumn = new int[0], cellRow = new int[0];
    private boolean[] columnExpand = new boolean[0], rowExpand = new boolean[0];

    public Table() {
        setTransform(false);
        setTouchable(Touchable.childrenOnly);
    }

    public <T extends Actor> Cell<T> add(T actor) {
        Cell<T> cell = new Cell<>();
        cell.table = this;
        cell.set(rowDefaults != null ? rowDefaults : cellDefaults);
        cells.add(cell);
        cell.setActor(actor);
        invalidate();
        return cell;
    }

    public Cell<Actor> add() {
        return add((Actor) null);
    }

    public Cell<?> row() {
        if (!cells.isEmpty()) cells.get(cells.size() - 1).endRow = true;
        rowDefaults = new Cell<>();
        rowDefaults.set(cellDefaults);
        invalidate();
        return rowDefaults;
    }

    public Cell<?> defaults() {
        return cellDefaults;
    }

    @SuppressWarnings("unchecked")
    private <T extends Actor> Cell<T> getCell(T actor) {
        for (Cell<?> c : cells) if (c.actor == actor) return (Cell<T>) c;
        return null;
    }

    @Override
    public boolean removeActor(Actor actor, boolean unfocus) {
        if (!super.removeActor(actor, unfocus)) return false;
        Cell<?> cell = getCell(actor);
        if (cell != null) cell.actor = null;
        return true;
    }

    @Override
    public void clearChildren() {
        cells.clear();
        rowDefaults = null;
        super.clearChildren();
    }

    public void setBackground(Drawable background) {
        if (this.background == background) return;
        this.background = background;
        invalidateHierarchy();
    }

    public Table background(Drawable background) {
        setBackground(background);
        return this;
    }

    public Drawable getBackground() { return background; }

    public Table pad(float pad) { return pad(pad, pad, pad, pad); }

    public Table pad(float top, float left, float bottom, float right) {
        padTop = top;
        padLeft = left;
        padBottom = bottom;
        padRight = right;
        invalidateHierarchy();
        return this;
    }

    public Table padTop(float v) { padTop = v; invalidateHierarchy(); return this; }
    public Table padBottom(float v) { padBottom = v; invalidateHierarchy(); return this; }

    private static float pref(Actor a, boolean width) {
        if (a == null) return 0;
        if (a instanceof Layout) return width ? ((Layout) a).getPrefWidth() : ((Layout) a).getPrefHeight();
        return width ? a.getWidth() : a.getHeight();
    }

    static float cellWidth(Cell<?> c) {
        float w = c.prefWidth != null ? c.prefWidth : pref(c.actor, true);
        if (c.minWidth != null) w = Math.max(w, c.minWidth);
        if (c.maxWidth != null && c.maxWidth > 0) w = Math.min(w, c.maxWidth);
        return w;
    }

    static float cellHeight(Cell<?> c) {
        float h = c.prefHeight != null ? c.prefHeight : pref(c.actor, false);
        if (c.minHeight != null) h = Math.max(h, c.minHeight);
        if (c.maxHeight != null && c.maxHeight > 0) h = Math.min(h, c.maxHeight);
        return h;
    }

    private void computeSize() {
        int n = cells.size();
        cellColumn = new int[n];
        cellRow = new int[n];
        int col = 0, row = 0;
        columns = 0;
        for (int i = 0; i < n; i++) {
            cellColumn[i] = col;
            cellRow[i] = row;
            col++;
            columns = Math.max(columns, col);
            if (cells.get(i).endRow) {
                col = 0;
                row++;
            }
        }
        rows = n == 0 ? 0 : (cells.get(n - 1).endRow ? row : row + 1);
        columnWidth = new float[columns];
        rowHeight = new float[rows];
        columnExpand = new boolean[columns];
        rowExpand = new boolean[rows];
        for (int i = 0; i < n; i++) {
            Cell<?> c = cells.get(i);
            columnWidth[cellColumn[i]] = Math.max(columnWidth[cellColumn[i]], cellWidth(c) + c.padLeft + c.padRight);
            columnExpand[cellColumn[i]] |= c.expandX;
            rowHeight[cellRow[i]] = Math.max(rowHeight[cellRow[i]], cellHeight(c) + c.padTop + c.padBottom);
            rowExpand[cellRow[i]] |= c.expandY;
        }
    }

    private static float sum(float[] values) {
        float s = 0;
        for (float v : values) s += v;
        return s;
    }

    @Override
    public float getPrefWidth() {
        computeSize();
        float w = padLeft + sum(columnWidth) + padRight;
        return background == null ? w : Math.max(w, background.getMinWidth());
    }

    @Override
    public float getPrefHeight() {
        computeSize();
        float h = padTop + sum(rowHeight) + padBottom;
        return background == null ? h : Math.max(h, background.getMinHeight());
    }

    @Override
    public void layout() {
        computeSize();
        float[] colW = columnWidth.clone(), rowH = rowHeight.clone();
        // A negative extra here leaves every column and row at its preferred size, so cells run
        // past the right and bottom edges; libGDX shrinks them toward their minimum sizes instead.
        float extraW = getWidth() - padLeft - padRight - sum(colW);
        float extraH = getHeight() - padTop - padBottom - sum(rowH);
        extraW = spread(colW, columnExpand, extraW);
        extraH = spread(rowH, rowExpand, extraH);
        float[] colX = new float[columns];
        float x = padLeft + Math.max(0, extraW) / 2;
        for (int c = 0; c < columns; c++) {
            colX[c] = x;
            x += colW[c];
        }
        float[] rowTop = new float[rows];
        float top = getHeight() - padTop - Math.max(0, extraH) / 2;
        for (int r = 0; r < rows; r++) {
            rowTop[r] = top;
            top -= rowH[r];
        }
        for (int i = 0; i < cells.size(); i++) {
            Cell<?> c = cells.get(i);
            if (c.actor == null) continue;
            float availW = colW[cellColumn[i]] - c.padLeft - c.padRight, availH = rowH[cellRow[i]] - c.padTop - c.padBottom;
            float w = c.fillX ? availW : Math.min(cellWidth(c), availW);
            float h = c.fillY ? availH : Math.min(cellHeight(c), availH);
            float ax = colX[cellColumn[i]] + c.padLeft;
            if ((c.align & Align.right) != 0) ax += availW - w;
            else if ((c.align & Align.left) == 0) ax += (availW - w) / 2;
            float ay = rowTop[cellRow[i]] - rowH[cellRow[i]] + c.padBottom;
            if ((c.align & Align.top) != 0) ay += availH - h;
            else if ((c.align & Align.bottom) == 0) ay += (availH - h) / 2;
            c.actor.setBounds(ax, ay, w, h);
            if (c.actor instanceof Layout) ((Layout) c.actor).validate();
        }
    }

    // gives the spare room to the expanding lines; returns what is left
    private static float spread(float[] sizes, boolean[] expand, float extra) {
        if (extra <= 0) return extra;
        int count = 0;
        for (boolean e : expand) if (e) count++;
        if (count == 0) return extra;
        for (int i = 0; i < sizes.length; i++) if (expand[i]) sizes[i] += extra / count;
        return 0;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        if (isTransform()) {
            applyTransform(batch, computeTransform());
            drawBackground(batch, parentAlpha, 0, 0);
            drawChildren(batch, parentAlpha);
            resetTransform(batch);
        } else {
            drawBackground(batch, parentAlpha, getX(), getY());
            super.draw(batch, parentAlpha);
        }
    }

    protected void drawBackground(Batch batch, float parentAlpha, float x, float y) {
        if (background == null) return;
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        background.draw(batch, x, y, getWidth(), getHeight());
    }
}
