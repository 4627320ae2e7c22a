/*
 * Holds up to sixteen per-color quantities, mapped by Moshi from JSON keys "1" to "16" and marked
 * for Parceler. fromIntArray fills the fields from a zero-based int array and leaves zero counts
 * as null. getList turns the non-null fields back into IndexedQuantity entries that carry their
 * zero-based position. The overload with a flag sorts those entries by quantity. Both zero counts
 * from fromIntArray and absent JSON keys therefore drop out of the lists.
 */
package com.obvira.smartpixelator.domain.model;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class QuantitiesBreakdown {

    /**
     * JSON key "1" is color1, which sits at index 0 in fromIntArray's array and in getList's
     * entries; each later key follows the same offset.
     */
    @Json(name = "1")
    public Integer color1;
    @Json(name = "2")
    public Integer color2;
    @Json(name = "3")
    public Integer color3;
    @Json(name = "4")
    public Integer color4;
    @Json(name = "5")
    public Integer color5;
    @Json(name = "6")
    public Integer color6;
    @Json(name = "7")
    public Integer color7;
    @Json(name = "8")
    public Integer color8;
    @Json(name = "9")
    public Integer color9;
    @Json(name = "10")
    public Integer color10;
    @Json(name = "11")
    public Integer color11;
    @Json(name = "12")
    public Integer color12;
    @Json(name = "13")
    public Integer color13;
    @Json(name = "14")
    public Integer color14;
    @Json(name = "15")
    public Integer color15;
    @Json(name = "16")
    public Integer color16;





    /**
     * This class represents each section of the breakdown for indexed access.
     */
    public static class IndexedQuantity{
        /**
         * Zero-based color position: color1 gives 0 and color16 gives 15.
         */
        int zeroIndex;
        /**
         * The count taken from the matching colorN field.
         */
        int quantity;

        public IndexedQuantity(int zeroIndex, int quantity){
            this.zeroIndex = zeroIndex;
            this.quantity = quantity;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getZeroIndex() {
            return zeroIndex;
        }
    }

    /**
     * Expects at least sixteen entries, because indices 0 to 15 are read unconditionally. A
     * shorter array throws ArrayIndexOutOfBoundsException, and entries past 15 are ignored. Zeros
     * stay null, so {5, 0, 3, 0, ...} sets color1 to 5 and color3 to 3 and leaves color2 null.
     */
    public static QuantitiesBreakdown fromIntArray(int[] colors){
        QuantitiesBreakdown qb= new QuantitiesBreakdown();

        if(colors[0]!=0)
            qb.color1=colors[0];

        if(colors[1]!=0)
            qb.color2=colors[1];

        if(colors[2]!=0)
            qb.color3=colors[2];

        if(colors[3]!=0)
            qb.color4=colors[3];

        if(colors[4]!=0)
            qb.color5=colors[4];

        if(colors[5]!=0)
            qb.color6=colors[5];

        if(colors[6]!=0)
            qb.color7=colors[6];

        if(colors[7]!=0)
            qb.color8=colors[7];

        if(colors[8]!=0)
            qb.color9=colors[8];

        if(colors[9]!=0)
            qb.color10=colors[9];

        if(colors[10]!=0)
            qb.color11=colors[10];

        if(colors[11]!=0)
            qb.color12=colors[11];

        if(colors[12]!=0)
            qb.color13=colors[12];

        if(colors[13]!=0)
            qb.color14=colors[13];

        if(colors[14]!=0)
            qb.color15=colors[14];

        if(colors[15]!=0)
            qb.color16=colors[15];


        return  qb;
    }

    /**
     * Builds a new list with getList and sorts it in place. Collections.sort is stable, so equal
     * quantities keep their index order. With color1=5 and color3=3, ascending gives (2,3) then
     * (0,5), and descending gives (0,5) then (2,3).
     */
    public List<IndexedQuantity> getList( boolean ascending){
        List<IndexedQuantity> asList =  getList();


         if(ascending){

             // Boxing to Integer and using compareTo avoids the overflow that subtracting two ints
             // could cause.
             Collections.sort(asList, (o1, o2) -> ((Integer)o1.getQuantity()).compareTo(o2.getQuantity()));

         }else {

             // The operands are swapped relative to the ascending comparator to give largest-first
             // order.
             Collections.sort(asList, (o1, o2) -> ((Integer)o2.getQuantity()).compareTo(o1.getQuantity()));
         }

        return asList;
    }

    /**
     * Scans color1 to color16 in order, so the unsorted list is in index order. A new list is
     * returned on each call, so callers may sort or modify it without touching this object.
     */
    public List<IndexedQuantity> getList(){
        List<IndexedQuantity> quantities= new ArrayList<>();

        if(color1!=null){
            quantities.add(new IndexedQuantity(0, color1));
        }
        if(color2!=null){
            quantities.add(new IndexedQuantity(1, color2));
        }
        if(color3!=null){
            quantities.add(new IndexedQuantity(2, color3));
        }
        if(color4!=null){
            quantities.add(new IndexedQuantity(3, color4));
        }
        if(color5!=null){
            quantities.add(new IndexedQuantity(4, color5));
        }
        if(color6!=null){
            quantities.add(new IndexedQuantity(5, color6));
        }
        if(color7!=null){
            quantities.add(new IndexedQuantity(6, color7));
        }
        if(color8!=null){
            quantities.add(new IndexedQuantity(7, color8));
        }
        if(color9!=null){
            quantities.add(new IndexedQuantity(8, color9));
        }
        if(color10!=null){
            quantities.add(new IndexedQuantity(9, color10));
        }
        if(color11!=null){
            quantities.add(new IndexedQuantity(10, color11));
        }
        if(color12!=null){
            quantities.add(new IndexedQuantity(11, color12));
        }
        if(color13!=null){
            quantities.add(new IndexedQuantity(12, color13));
        }
        if(color14!=null){
            quantities.add(new IndexedQuantity(13, color14));
        }
        if(color15!=null){
            quantities.add(new IndexedQuantity(14, color15));
        }
        if(color16!=null){
            quantities.add(new IndexedQuantity(15, color16));
        }


        return quantities;
    }

}
