/*
 * Orders user accounts by last active time, newest first, with null accounts or null times placed
 * after all dated ones.
 */
package app.devices.disconnect;

import app.account.UserAccount;

import java.util.Comparator;
import java.util.Date;

public class DateDescendingComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        UserAccount ak1 = (UserAccount) o1;
        UserAccount ak2 = (UserAccount) o2;

        Date d1 = ak1 == null ? null : ak1.lastActiveTime;
        Date d2 = ak2 == null ? null : ak2.lastActiveTime;
        // Negating compareTo reverses the natural order: for times 20 and 10 it gives -1, so 20
        // sorts first.
        return d1 == null && d2 == null ? 0 : d1 == null ? 1 : d2 == null ? -1 : -d1.compareTo(d2);
    }
}
