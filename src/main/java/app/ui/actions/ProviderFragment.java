package app.ui.actions;

import androidx.fragment.app.k_2;

public final class ProviderFragment extends k_2 {}
