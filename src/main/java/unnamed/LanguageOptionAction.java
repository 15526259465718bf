/*
 * Binds a language option to a selection callback, so a settings click can run as a no-argument
 * function. Kind 0 calls onLanguageChosen and any other kind calls languageOptionSelected, each
 * with the callback and the option. invoke returns whatever that call returns.
 */
package unnamed;

import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.util.AppLanguage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LanguageOptionAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final AppLanguage.Option option;

    /**
     * Neither argument is checked here; whatever is stored reaches the settings call unchanged.
     */
    public LanguageOptionAction(Function1 onSelect, AppLanguage.Option option, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.option = option;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        AppLanguage.Option option = this.option;
        Function1 onSelect = this.onSelect;
        switch (kind) {
            case 0:
                return SettingsScreenKt.onLanguageChosen(onSelect, option);
            default:
                return SettingsScreenKt.languageOptionSelected(onSelect, option);
        }
    }
}
