// Stands for appcompat's CascadingMenuPopup submenu hover listener (R8-renamed): it holds the
// popup whose submenus it opens and closes. Not unnamed.Dispatcher, which is the visio's value.
package unnamed;

public class PopupHoverListener {
    public final Object popup;

    public PopupHoverListener(Object popup) {
        this.popup = popup;
    }
}
