/*
 * Holds the NetworkManager singleton, created when this class first loads.
 */
package com.jalrorix.common;

class NetworkManagerHolder 
{
	static NetworkManager instance = new NetworkManager();
}
