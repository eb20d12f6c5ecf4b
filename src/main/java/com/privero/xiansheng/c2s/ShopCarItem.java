/*
 * Pairs a product id with a quantity, forming one entry of a cart list.
 */
package com.privero.xiansheng.c2s;

public class ShopCarItem {


    private int count;
    private String pid;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Identity rests on pid alone: two items with the same pid and counts of 1 and 3 are equal,
     * and items whose pid is null are equal to each other and hash to 0.
     */
    @Override
    public int hashCode() {
        return pid != null ? pid.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShopCarItem that = (ShopCarItem) o;

        return !(pid != null ? !pid.equals(that.pid) : that.pid != null);

    }
}
