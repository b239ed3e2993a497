// Stands for appcompat's CascadingMenuPopup.CascadingMenuInfo (R8-renamed): one open level of a
// cascading menu and its menu model.
package unnamed;

public class PopupEntry {
    public final MenuModel menu;

    public PopupEntry(MenuModel menu) {
        this.menu = menu;
    }
}
