// Stands for appcompat's CascadingMenuPopup (R8-renamed): the popup of a cascading menu; closing
// is set while it closes a submenu on its own.
package unnamed;

public class PopupController {
    public boolean closing;
}
