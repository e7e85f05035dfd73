/*
 * Stand-in for the Cocos2d-x Lua-Java bridge (the engine and the game's Lua are not rebuilt
 * here). A call of a Lua global function prints one line, "lua NAME VALUE": that is what Lua
 * receives.
 */
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		System.out.println("lua " + luaFunctionName + " " + value);
		return 0;
	}
}
