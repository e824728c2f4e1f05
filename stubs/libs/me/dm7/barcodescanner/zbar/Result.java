// Stand-in for me.dm7.barcodescanner.zbar.Result (the ZBar scanner needs the camera device, which cannot run here):
// a decoded code, its text and its format.
package me.dm7.barcodescanner.zbar;

public class Result {
    private String contents;
    private BarcodeFormat barcodeFormat;

    public String getContents() { return contents; }
    public void setContents(String contents) { this.contents = contents; }
    public BarcodeFormat getBarcodeFormat() { return barcodeFormat; }
    public void setBarcodeFormat(BarcodeFormat barcodeFormat) { this.barcodeFormat = barcodeFormat; }
}
