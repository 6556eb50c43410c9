/*
 * Checks by reflection that R's nested classes hold only public static final int fields, and that
 * each value packs package byte 0x7f, a type byte unique to its class and an entry number, with
 * each class's entries covering 0..n-1 once.
 */
package air.com.DK.android.jcsg.evm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RTest {

    /** Ids are 0x7fTTEEEE: one type byte per nested class, entries 0..n-1 within it. */
    @Test
    public void idsArePackedPerTypeWithDenseEntries() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            List<Integer> ids = new ArrayList<>();
            for (Field field : type.getDeclaredFields()) {
                if (field.isSynthetic()) {
                    continue; // the inner class's reference to R
                }
                int modifiers = field.getModifiers();
                String name = type.getSimpleName() + "." + field.getName();
                assertTrue(name + " is public static final", Modifier.isPublic(modifiers)
                        && Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers));
                assertEquals(name + " is an int", int.class, field.getType());
                ids.add(field.getInt(null));
            }
            // Classes with no fields are skipped, as there is no id to read a type byte from.
            if (ids.isEmpty()) {
                continue;
            }
            // The type byte comes from the first id and every other id must match it; for example,
            // 0x7f030001 gives 0x03.
            int typeByte = (ids.get(0) >>> 16) & 0xff;
            // Map.put returns the previous owner, so a non-null result means two classes share a
            // type byte.
            String owner = typeOwners.put(typeByte, type.getSimpleName());
            assertNull("type byte of " + type.getSimpleName() + " also used by " + owner, owner);
            // Entries below n with no repeats must be exactly 0..n-1; with n=2, entries 0 and 2
            // fail since 2 is not below 2.
            boolean[] seen = new boolean[ids.size()];
            for (int id : ids) {
                String where = type.getSimpleName() + " id 0x" + Integer.toHexString(id);
                assertEquals(where + " package byte", 0x7f, id >>> 24);
                assertEquals(where + " type byte", typeByte, (id >>> 16) & 0xff);
                int entry = id & 0xffff;
                assertTrue(where + " entry past " + (ids.size() - 1), entry < ids.size());
                assertFalse(where + " entry repeated", seen[entry]);
                seen[entry] = true;
            }
        }
    }
}
