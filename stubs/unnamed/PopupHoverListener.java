// Stands for appcompat's CascadingMenuPopup submenu hover listener (R8-renamed): it holds the
// popup whose submenus it opens and closes.
package unnamed;

public class PopupHoverListener {
    public final Object popup;

    public PopupHoverListener(Object popup) {
        this.popup = popup;
    }
}
