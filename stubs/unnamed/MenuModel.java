// Stands for appcompat's view.menu.MenuBuilder (R8-renamed; appcompat is not served): the menu
// model, with the members the menu fragments call.
package unnamed;

public class MenuModel {
    public boolean closed;

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }

    public boolean performItemAction(CallInfo item, Object presenter, int flags) {
        return item != null && item.isEnabled();
    }
}
