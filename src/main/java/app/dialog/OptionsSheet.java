package app.dialog;

/** ActionSheet under the name the group options name it; OptionsSheet.ActionItem is the sheet's ActionItem, inherited. */
public class OptionsSheet extends ActionSheet {
}
