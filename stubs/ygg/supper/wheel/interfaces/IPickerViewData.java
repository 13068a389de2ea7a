// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.wheel.interfaces;

/**
 * An item of a picker wheel that supplies its own display text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
