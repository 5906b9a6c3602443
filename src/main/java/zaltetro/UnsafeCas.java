/*
 * Compare-and-set on an object field through Unsafe that retries while the field still holds the
 * expected value, so it returns false only after reading a different one.
 */
package zaltetro;

import sun.misc.Unsafe;

public final class UnsafeCas {
    public static boolean compareAndSet(Unsafe unsafe, Object target, long origin, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, origin, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, origin) == expected);
        return false;
    }
}
