/*
 * Sends two points, x_1/y_1 and x_2/y_2, as JSON to the goods coordinate endpoint and expects a
 * CoordinateResponse. equals and hashCode look only at the four coordinates, so two requests that
 * differ only in token compare equal.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.GoodsApi;
import com.privero.xiansheng.s2c.CoordinateResponse;
import com.privero.xiansheng.s2c.S2cParams;

public class CoordinateRequest extends C2sParams implements JsonRequest {

    private double x_1;
    private double y_1;
    private double x_2;
    private double y_2;

    /**
     * Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches the
     * bit patterns hashCode uses, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CoordinateRequest that = (CoordinateRequest) o;

        if (Double.compare(that.x_1, x_1) != 0) return false;
        if (Double.compare(that.x_2, x_2) != 0) return false;
        if (Double.compare(that.y_1, y_1) != 0) return false;
        if (Double.compare(that.y_2, y_2) != 0) return false;

        return true;
    }

    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return CoordinateResponse.class;
    }

    @Override
    public String getUrl() {
        return GoodsApi.coordinate;
    }


    public double getX_1() {
        return x_1;
    }

    public double getX_2() {
        return x_2;
    }

    public double getY_1() {
        return y_1;
    }

    public double getY_2() {
        return y_2;
    }

    /**
     * Folds each coordinate's 64 bits into an int by XORing the high and low halves, then combines
     * them with a factor of 31 in the order x_1, x_2, y_1, y_2. With all four at 0.0 every term is
     * 0, so the hash is 0. With only x_1 at 1.0 the first term is 1072693248, which is then
     * multiplied by 31 three times with int overflow.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(x_1);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(x_2);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(y_1);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(y_2);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public void setX_1(double x_1) {
        this.x_1 = x_1;
    }

    public void setX_2(double x_2) {
        this.x_2 = x_2;
    }

    public void setY_1(double y_1) {
        this.y_1 = y_1;
    }

    public void setY_2(double y_2) {
        this.y_2 = y_2;
    }
}
