// Stand-in for the QN (Yolanda) Bluetooth scale SDK, a device SDK not served: one measured item.
package com.yolanda.health.qnblesdk.out;

public class QNScaleItemData {
    private int type;
    private double value;
    private String name;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public double getValue() { return value; }
    public void setValue(double value) { this.value = value; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
