package app.webclient;

/** Base of the web page's JavaScript bridge object ("pushapp"); the page calls no methods of it. */
public abstract class PageListener {
}
