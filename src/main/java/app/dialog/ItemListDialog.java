package app.dialog;

/**
 * ActionSheet under the name the settings item binder gives it; ItemListDialog.ActionItem is the
 * sheet's own ActionItem, inherited.
 */
public class ItemListDialog extends ActionSheet {
}
