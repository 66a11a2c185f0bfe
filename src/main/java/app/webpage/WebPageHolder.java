/*
 * PageListener that keeps a final reference to the WebPageFragment passed at construction.
 */
package app.webpage;

import app.webclient.PageListener;

import no.pririno.newsapp.webpage.WebPageFragment;

public final class WebPageHolder extends PageListener {
    public final WebPageFragment fragment;

    public WebPageHolder(WebPageFragment webPageFragment) {
        this.fragment = webPageFragment;
    }
}
