/*
 * Empty Fragment subclass with no members of its own.
 */
package app.ui.actions;

import androidx.fragment.app.Fragment;

public final class ProviderFragment extends Fragment {}
