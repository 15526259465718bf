/*
 * One Function0 class serves thirty constant lambdas; the kind set at construction picks which
 * static no-argument method invoke calls and returns. Kinds 0 to 25 call helpers on the
 * explore-group screens, the explore screen and ExploreGroupsViewModel. Kinds 26 and 27 call
 * FaceMovementAndLightServerChallenge, and 28 and all other values call FrameworkSQLiteDatabase.
 * kind is the only state, so two instances with equal kind behave the same. Callers must pass the
 * number of the case they want.
 */
package unnamed;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.amplifyframework.predictions.aws.models.liveness.FaceMovementAndLightServerChallenge;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupInputBarKt;
import com.lanrora.ui.screen.chat.ExploreGroupMessageBubbleKt;
import com.lanrora.ui.screen.chat.ExploreGroupMessageContentKt;
import com.lanrora.ui.screen.chat.ExploreGroupProfileScreenKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.viewmodel.ExploreGroupsViewModel;

import kotlin.jvm.functions.Function0;

public final class StaticProviderLambda implements Function0 {

    /**
     * Not checked; any value below 0 or above 28 reaches the default branch.
     */
    public final int kind;

    public StaticProviderLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ExploreGroupChatScreenKt.resetUnreadCounter();
            case 1:
                return ExploreGroupChatScreenKt.onLeaveGroupConfirmed();
            case 2:
                // The emptyCallback numbers do not follow kind: kind 2 calls emptyCallback8 and
                // kind 4 emptyCallback1. Look up the case instead of inferring it from the name.
                return ExploreGroupInputBarKt.emptyCallback8();
            case 3:
                return ExploreGroupInputBarKt.emptyCallback6();
            case 4:
                return ExploreGroupInputBarKt.emptyCallback1();
            case 5:
                return ExploreGroupInputBarKt.emptyCallback3();
            case 6:
                return ExploreGroupInputBarKt.emptyCallback7();
            case 7:
                return ExploreGroupInputBarKt.emptyCallback4();
            case 8:
                return ExploreGroupInputBarKt.emptyCallback5();
            case 9:
                return ExploreGroupInputBarKt.emptyCallback2();
            case 10:
                // Kinds 10 to 15 go to ExploreGroupMessageBubbleKt and kind 16 to
                // ExploreGroupMessageContentKt.
                return ExploreGroupMessageBubbleKt.noOpCallback();
            case 11:
                return ExploreGroupMessageBubbleKt.noOpVoid();
            case 12:
                return ExploreGroupMessageBubbleKt.noOpUnit();
            case 13:
                return ExploreGroupMessageBubbleKt.noOp();
            case 14:
                return ExploreGroupMessageBubbleKt.noOpAction();
            case 15:
                return ExploreGroupMessageBubbleKt.noOpTertiary();
            case 16:
                return ExploreGroupMessageContentKt.emptyAction();
            case 17:
                return ExploreGroupProfileScreenKt.noOp();
            case 18:
                // Kinds 18 to 20 call static methods on ExploreGroupsViewModel itself, not on an
                // instance.
                return ExploreGroupsViewModel.inviteUserCallback();
            case 19:
                return ExploreGroupsViewModel.emptyUnitCallback();
            case 20:
                return ExploreGroupsViewModel.updateGroupCallback();
            case 21:
                return ExploreScreenKt.onEmptyAction();
            case 22:
                return ExploreScreenKt.runDefaultAction();
            case 23:
                return ExploreScreenKt.dismissExploreScreen();
            case 24:
                return ExploreScreenKt.createEmptyStringState();
            case 25:
                return ExploreScreenKt.rememberExploreState();
            case 26:
                return FaceMovementAndLightServerChallenge.b();
            case 27:
                return FaceMovementAndLightServerChallenge.a();
            case 28:
                return FrameworkSQLiteDatabase.k();
            // Covers kind 29 and every value outside 0 to 28.
            default:
                return FrameworkSQLiteDatabase.e();
        }
    }
}
