// Stand-in for me.dm7.barcodescanner.zbar.BarcodeFormat (the ZBar scanner needs the camera device, which cannot run
// here): the format of a scan result, which the app only prints. QR codes are the only format the app scans.
package me.dm7.barcodescanner.zbar;

public class BarcodeFormat {
    public static final BarcodeFormat QRCODE = new BarcodeFormat("QRCODE");

    private final String name;

    private BarcodeFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
