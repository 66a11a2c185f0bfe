package branding;

/** The brand's look (its dialog icon is used as a resource id where the dialogs are built). */
public final class BrandAssets {
}
