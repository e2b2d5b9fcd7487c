// Stand-in for Huawei Ads' permission dialog owner (renamed library code; not served); no member is called.
package permissiondialog;

public interface DialogOwner {
}
