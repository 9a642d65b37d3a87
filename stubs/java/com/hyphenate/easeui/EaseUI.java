// Stand-in for EaseUI (app-modified): the UI settings holder; the speaker is on unless a provider says otherwise.
package com.hyphenate.easeui;

public class EaseUI {
    public interface EaseSettingsProvider {
        boolean isSpeakerOpened();
    }

    private static final EaseUI INSTANCE = new EaseUI();
    private EaseSettingsProvider settingsProvider = () -> true;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider provider) {
        settingsProvider = provider;
    }
}
