package com.briviza.fodm.epic;

public class Launcher
    {
	    /**
	     * Runs the solution reference wizard on its own, outside the editor.
	     */
	    public static void main (String args[])
		 {
		 String oid = "";
		 String filename = "";
		 
		 EpicPlugIn.getInstance();
		 EpicPlugIn.callEditDuRef(oid, filename);
		 // The wizard's hidden owner frame would keep the JVM running once the wizard is closed
		 System.exit(0);
		}

	}
