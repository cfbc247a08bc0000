/*
 * Decodes the manufacturer bytes of a lock's scan record into a mac string, a two-byte category, a
 * bind state and a version string. parse writes the length and a hex dump through Logger.d, then
 * fills each field only when the array is long enough, so a short record keeps mac null, category
 * 0 and version empty. Where the state byte sits depends on the total length, and the nested
 * BindState enum gives each parsed state its numeric value.
 */
package app.lock.ble;

import app.util.HexUtils;
import app.util.Logger;

public class ManufactureData {
    public String mac;
    public int category;
    public BindState state;
    public String version;

    /**
     * Returns null for an empty array; a null array throws, since its length is read first.
     */
    public static ManufactureData parse(byte[] manufactureDate) {
        int len = manufactureDate.length;
        if (len <= 0) {
            return null;
        }
        Logger.d("LockBluetoothService", "================================== len == " + len);
        Logger.d("LockBluetoothService", "scan leCallback ManufactureData: " + HexUtils.toHex(manufactureDate));
        ManufactureData newManufactureData = new ManufactureData();
        if (len >= 12) {
            byte[] macBytes = new byte[12];
            System.arraycopy(manufactureDate, 0, macBytes, 0, 12);
            // new String uses the platform default charset, so mac holds the text of the 12 bytes,
            // not a hex rendering.
            newManufactureData.mac = new String(macBytes);
        }
        if (len >= 14) {
            byte[] categoryBytes = new byte[2];
            System.arraycopy(manufactureDate, 12, categoryBytes, 0, 2);
            // Both bytes are read unsigned, high byte first: 0x01, 0x02 give (1 << 8) + 2 = 258.
            int top = categoryBytes[0] & 0xff;
            int low = categoryBytes[1] & 0xff;
            newManufactureData.category = (top << 8) + low;
        }

        // For records under 18 bytes the state is the last byte; a 14-byte record reads index 13.
        byte state = manufactureDate[len - 1];
        newManufactureData.version = "";
        if (len >= 18) {
            // 数据较长时状态字节位于倒数第4个字节
            state = manufactureDate[len - 1 - 3];

            byte[] versionBytes = new byte[3];
            // For an 18-byte record the state comes from index 14 and the version from indices 15
            // to 17.
            System.arraycopy(manufactureDate, 15, versionBytes, 0, 3);
            newManufactureData.version = new String(versionBytes);
        }

        // The byte is signed, so a value such as 0x80 arrives negative and falls to the default,
        // which maps to NotBind just as 0 does.
        switch (state) {
            case 0:
                newManufactureData.state = BindState.NotBind;
                break;
            case 1:
                newManufactureData.state = BindState.Binded;
                break;
            case 2:
                newManufactureData.state = BindState.Binding;
                break;
            default:
                newManufactureData.state = BindState.NotBind;
                break;
        }
        return newManufactureData;
    }

    public int getCategory() {
        return category;
    }

    public String getMac() {
        return mac;
    }

    public BindState getState() {
        return state;
    }

    public String getVersion() {
        return version;
    }

    public enum BindState {
        NotBind(0), Binded(1), Binding(2);
        public int value;

        BindState(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    public String toString() {
        return "ScanManufactureData{" +
                "mac='" + mac + '\'' +
                ", category=" + category +
                ", state=" + state +
                ", version='" + version + '\'' +
                '}';
    }
}
