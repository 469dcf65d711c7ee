/*
 * Keeps one XMPP connection behind a lazily created shared instance. setConnectConfig builds a new
 * connection and first closes any connected one; login connects and authenticates it, then
 * announces availability; disconnectAccount announces unavailability and closes it.
 * setConnectConfig must run before login, because login works on the connection that
 * setConnectConfig creates.
 */
package com.cytalin.openfire.util;

import com.cytalin.huanxinlibrary.app.HuanxinApplicationImp;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

/**
 * xmpp工具类
 * 
 */
public class XmppTool {
	private static XmppTool instance;

	public  XmppTool() {
		try {
			// Loading the class by name runs its static initializer; a failure is only printed,
			// and construction continues.
			Class.forName("org.jivesoftware.smack.ReconnectionManager");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private XMPPConnection con;

	public void setConnectConfig(String host, int port) {
		ConnectionConfiguration connectionConfiguration = new ConnectionConfiguration(host, port);
		/**
		 * 连接属性
		 */
		connectionConfiguration.setSendPresence(true);// 登录时发送在线状态
		connectionConfiguration.setReconnectionAllowed(true);// 允许断线重连
		connectionConfiguration.setSASLAuthenticationEnabled(true);// 使用SASL验证
		LogUtils.paintE(true, "server=" + connectionConfiguration.getHostAddresses().get(0).toString(), this);
		// A connection that is still connected gets an unavailable presence and is closed before
		// it is replaced.
		disconnectAccount();
		con = new XMPPConnection(connectionConfiguration);
	}

	public XMPPConnection getCon() {
		return con;
	}


	public static XmppTool getInstance() {
		if (instance == null) {
			instance = new XmppTool();
		}
		return instance;
	}


	/**
	 * Returns true only when a connected connection was closed here. It returns false when there
	 * is no connection, when it is not connected, or when sending or disconnecting throws.
	 */
	public boolean disconnectAccount() {
		try {
			if (con != null && con.isConnected()) {
				Presence presence = new Presence(Presence.Type.unavailable);
				con.sendPacket(presence);
				con.disconnect();
				LogUtils.paintE(true, "断开连接", this);
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * @Title: isLogin
	 * @Description: 是否完成登录
	 */
	public boolean isLogin() {
		if (null == con) {
			return false;
		}
		if (!con.isConnected()) {
			return false;
		}
		if (!con.isAuthenticated()) {
			return false;
		}
		return true;
	}

	/**
	 * 登录
	 */
	public boolean login(String jid, String osn) {
		try {
			// If the connection is already logged in, the method returns false, so true means a
			// new login happened in this call. With no prior setConnectConfig, con is null,
			// connect throws, and the method returns false.
			if (!isLogin()) {
				boolean isConnect = true;
				try {
					con.connect();
				} catch (Exception e) {
					LogUtils.paintE(true, "连接失败 1, error=" + e.getMessage(), this);
					isConnect = false;
				}
				if (isConnect) {
					try {
						// The third argument is the resource: an MD5 of a random number, so each
						// login uses a fresh resource string.
						con.login(jid, osn,
								StringUtils.getMD5(String.valueOf(Math.random())));
						Presence presence = new Presence(Presence.Type.available);
						presence.setMode(Presence.Mode.available);
						con.sendPacket(presence);
						return true;
					} catch (Exception ex) {
						LogUtils.paintE(true, "连接失败 2, error=" + ex.getMessage(), this);
						return false;
					}
				}
				return false;
			} else {
				return false;
			}
		} catch (Exception ex) {
			LogUtils.paintE(true, "登录失败1" + ex.getMessage(), this);
			return false;
		}
	}

	/**
	 * @Title: registerListener
	 * @Description: 注册监听
	 */
	public void registerListener() {
		// Listener setup is handed to the application object.
		HuanxinApplicationImp.getAppImp().initXmppListener();

	}


}
