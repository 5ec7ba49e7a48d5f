/*
 * Sortable entry ordered first by group, then by label; code, exchangeId and selected play no part
 * in the order.
 */
package unnamed;

import android.support.annotation.NonNull;

public class SortableItem implements Comparable {
    @Override
    public int compareTo(@NonNull Object o) {
        return this.compareItems((SortableItem)o);
    }

    private String code;
    private String label;
    private String exchangeId;
    private String group;
    private boolean selected;

    public SortableItem(String code, String label, String exchangeId,String group, boolean selected) {
        this.code = code;
        this.label = label;
        this.exchangeId = exchangeId;
        this.selected = selected;
        this.group = group;

    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    /**
     * Equal groups compare labels; e.g. group G label "a" against group G label "b" is negative.
     * Different groups decide by group alone, whatever the labels. Null group or label throws, and
     * compareTo throws on a non-SortableItem.
     */
    public int compareItems( @NonNull SortableItem o){
        if( group.equals(o.group) ){
            return label.compareTo(o.label);
        }else{
            return group.compareTo(o.group) ;
        }
    }

}
