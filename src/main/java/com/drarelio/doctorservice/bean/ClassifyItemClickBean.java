package com.drarelio.doctorservice.bean;

/** Bus event "classify_item_click": which subcategory (position) of which category (supPosition) was tapped. */
public class ClassifyItemClickBean {
    private final int supPosition;
    private final int position;

    public ClassifyItemClickBean(int supPosition, int position) {
        this.supPosition = supPosition;
        this.position = position;
    }

    public int getSupPosition() { return supPosition; }
    public int getPosition() { return position; }
}
