/*
 * Raw HashSet subtype that gives the newspaper URL set its own type.
 */
package app.di;

import java.util.HashSet;

public final class NewspaperUrlSet extends HashSet {}
