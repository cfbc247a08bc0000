/*
 * Exposes the DeviceType of an implementing object through a single getter.
 */
package context;

import device.DeviceType;

public interface Typed {
    DeviceType getType();
}
