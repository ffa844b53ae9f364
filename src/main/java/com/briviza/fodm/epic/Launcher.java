package com.briviza.fodm.epic;

public class Launcher
    {
	    public static void main (String args[])
		 {
		 String oid = "";
		 String filename = "";
		 
		 EpicPlugIn.getInstance();
		 EpicPlugIn.callEditDuRef(oid, filename);
		}

	}
