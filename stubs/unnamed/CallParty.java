// Stands for androidx.core's Person (R8-renamed; androidx.core is not served): the fields callers
// set, handed on to the platform android.app.Person when a call style is built.
package unnamed;

import android.app.Person;
import android.graphics.drawable.Icon;

public final class CallParty {
    public CharSequence name;
    public Icon icon;
    public String uri;
    public String key;
    public boolean bot;
    public boolean important;

    public Person toAndroidPerson() {
        return new Person.Builder().setName(name).setIcon(icon).setUri(uri).setKey(key).setBot(bot)
                .setImportant(important).build();
    }
}
