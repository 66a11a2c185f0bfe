package app.webpage;

/** The fragment component as WebPageFragment's injector (InjectableFragment mode 0 reads its app component). */
public interface WebPageEntryPoint {
}
