package config;

import branding.BrandAssets;

/** The app's own resources that its screens share. */
public final class AppResources {
    public final BrandAssets brand = new BrandAssets();
}
