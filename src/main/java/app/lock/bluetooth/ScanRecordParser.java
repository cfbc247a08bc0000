package app.lock.bluetooth;

import android.util.SparseArray;

/**
 * Reads the manufacturer-specific fields (AD type 0xFF) of a BLE advertisement: each field is
 * length(1) type(1) data, and manufacturer data starts with the company id, low byte first.
 */
public final class ScanRecordParser {
    private final SparseArray<byte[]> manufacturerData = new SparseArray<>();

    public static ScanRecordParser parse(byte[] scanRecord) {
        ScanRecordParser record = new ScanRecordParser();
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            // a zero length ends the significant part; a field running past the end is dropped
            if (length == 0 || i + 1 + length > scanRecord.length) {
                break;
            }
            if ((scanRecord[i + 1] & 0xFF) == 0xFF && length >= 3) {
                int id = (scanRecord[i + 2] & 0xFF) | (scanRecord[i + 3] & 0xFF) << 8;
                byte[] data = new byte[length - 3];
                System.arraycopy(scanRecord, i + 4, data, 0, data.length);
                record.manufacturerData.put(id, data);
            }
            i += length + 1;
        }
        return record;
    }

    public byte[] getManufacturerData(int manufacturerId) {
        return manufacturerData.get(manufacturerId);
    }

    // the 433 MHz lock advertises the category 433
    public static boolean is433Lock(int lockType) {
        return lockType == 433;
    }
}
