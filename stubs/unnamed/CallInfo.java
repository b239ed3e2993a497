// Stands for appcompat's view.menu.MenuItemImpl (R8-renamed; appcompat is not served): a menu
// item, with the members the menu fragments call.
package unnamed;

public class CallInfo {
    public boolean enabled = true;
    public MenuModel subMenu;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasSubMenu() {
        return subMenu != null;
    }
}
