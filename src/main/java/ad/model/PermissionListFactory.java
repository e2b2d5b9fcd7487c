/*
 * Stateless three-argument function that builds an AppEvent.OnPermissionRequestEvent from an id, a
 * permission list and a numeric permission id.
 */
package ad.model;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PermissionListFactory extends Lambda implements Function3 {
    public static final PermissionListFactory INSTANCE = new PermissionListFactory();

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        String id = (String) p1;
        List permissionList = (List) p2;
        // Any Number is narrowed by intValue, so 3L gives 3 and 2.9 gives 2; a null third argument
        // throws NullPointerException.
        int permissionId = ((Number) p3).intValue();
        return new AppEvent.OnPermissionRequestEvent(id, permissionList, permissionId);
    }

    public PermissionListFactory() {
        super(3);
    }
}
