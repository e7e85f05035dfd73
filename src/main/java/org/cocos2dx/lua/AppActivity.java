package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's own activity on top of the engine's; Fate extends it.
 */
public class AppActivity extends Cocos2dxActivity {
}
