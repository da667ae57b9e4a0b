/*
 * Pairs an arbitrary row payload with a selection flag, both changeable through setters; the
 * payload is held as a plain Object, so callers cast it back to its real type.
 */
package com.jalmevia.master.adapters;

/**
 * SFRowObject class for merging row data and the selected data
 */
public class SFRowObject {

    private Object rowData;
    private boolean isSelected;

    public SFRowObject(Object rowData, boolean isSelected) {
        this.rowData = rowData;
        this.isSelected = isSelected;
    }

    public Object getRowData() {
        return rowData;
    }

    public void setRowData(Object rowData) {
        this.rowData = rowData;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
