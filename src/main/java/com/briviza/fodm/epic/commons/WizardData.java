/*
 * Keeps named values for a wizard in one Hashtable that all four methods share, and getData
 * returns null for a name that was never set or has been removed.
 */
package com.briviza.fodm.epic.commons;

import java.util.Hashtable;

public class WizardData implements IWizardData
{
    private Hashtable dataMap = new Hashtable();

    /*
     * (non-Javadoc)
     * 
     * @see com.briviza.fodm.epic.commons.IWizardData#clearAll()
     */
    public void clearAll()
    {
        dataMap.clear();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.briviza.fodm.epic.commons.IWizardData#removeData(java.lang.String)
     */
    public void removeData( String name )
    {
        dataMap.remove(name);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.briviza.fodm.epic.commons.IWizardData#getData(java.lang.String)
     */
    public Object getData( String name )
    {
        return dataMap.get(name);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.briviza.fodm.epic.commons.IWizardData#setData(java.lang.String, java.lang.Object)
     */
    public void setData( String name, Object data )
    {
        // Hashtable rejects null keys and values, so a null name or data throws
        // NullPointerException, and setting a name that already exists replaces its value.
        dataMap.put(name, data);
    }

}
