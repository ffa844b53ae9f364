/*
 * Builds and refreshes the manual tree: a root bean labelled "Manuals", made on first request,
 * with one ManualBeanUI below it for each manual fetched from EpicPlugIn. refreshData chooses its
 * work from the type of id: for the root it reloads the full list, reuses beans for manuals
 * already known, and fires a FOLDER_TYPE event with the old and new bean collections. For a manual
 * bean it reloads that manual by uid and fires a MANUAL event. A weak map from each bean to its
 * cached children keeps results between refreshes, and a RemoteException is only printed.
 */
package com.briviza.fodm.epic.commons;

import com.briviza.fodm.application.rmi.domain.ManualRemoteObject;
import com.briviza.fodm.epic.EpicPlugIn;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.tree.TreePath;

/**
 * <p><b>Title:</b><br>
 * NoneModel</p>
 * 
 * <p><b>Description:</b><br>
 * a model to present the manuals</p> 
 */
public class NoneModel extends AbstractExplorerModel {
	
	private ManualRootBeanUI root = null;
	/**
	 * Weak keys let cache entries drop once a bean is no longer referenced elsewhere; the value is
	 * a manual-to-bean map for the root and null for a single manual.
	 */
	private Map<IBeanUI, Map<?, ?>> mapChildren;

	@Override
	public Object getRoot() {
		if(root == null){
			root = new ManualRootBeanUI("Manuals"); //$NON-NLS-1$
		}
		return root;
	}
	
	@Override
	public void refreshData(Object id) {
		refreshData(id, null);
	}
	
	@Override
	public void refreshData(Object id, TreePath treePath) {
		try{
			if(id instanceof ManualRootBeanUI){
				// Swaps the given id for the equal key already cached, so the old children are
				// read from the same bean the tree already holds.
				ManualRootBeanUI manualRootBeanUI = (ManualRootBeanUI) getMapChildrenKey(id);
				Map<ManualRemoteObject, ManualBeanUI> oldManuals = (Map<ManualRemoteObject, ManualBeanUI>) getMapChildren().get(manualRootBeanUI);
				Map<ManualRemoteObject, ManualBeanUI> newManuals = getManuals(manualRootBeanUI);
				fireManualsChanged(manualRootBeanUI, oldManuals, newManuals);
			}
			else if(id instanceof ManualBeanUI){
				ManualBeanUI oldManualBeanUI = (ManualBeanUI) getMapChildrenKey(id);
				ManualBeanUI newManualBeanUI = getManualById(oldManualBeanUI);
				// The same bean is passed as event bean and old value; since getManualById updates
				// it in place and returns it, old and new values are the same object.
				fireManualChanged(oldManualBeanUI, oldManualBeanUI, newManualBeanUI);
			}
		}
		catch(RemoteException e){
			System.err.println(e.getMessage());
		}
	}
	
	private void fireManualChanged(ManualBeanUI manual, ManualBeanUI oldManual, ManualBeanUI newManual) {
		fireExplorerModelChanged(new ManualModelEvent(this, ManualModelEvent.MANUAL, manual, oldManual, newManual));
	}
	
	private void fireManualsChanged(ManualRootBeanUI manualRoot, Map oldChildren, Map newChildren) {
		Collection theOldChildren = null;
		Collection theNewChildren = null;
		
		if(oldChildren != null){
			theOldChildren = oldChildren.values();
		}
		if(newChildren != null){
			theNewChildren = newChildren.values();
		}
		fireExplorerModelChanged(new ManualModelEvent(this, ExplorerModelEvent.FOLDER_TYPE, manualRoot, theOldChildren, theNewChildren));
	}
	
	private ManualBeanUI getManualById(ManualBeanUI oldManualBeanUI) throws RemoteException {
		ManualRemoteObject oldManual = oldManualBeanUI.getManual();
		if(oldManual != null){
			ManualRemoteObject newManual = EpicPlugIn.getInstance().getManualById(oldManual.getUid());
			if(newManual != null){
				oldManualBeanUI.setManual(newManual);
			}
			// Records the bean with no children, so getMapChildrenKey can find it on later
			// refreshes.
			getMapChildren().put(oldManualBeanUI, null);
		}
		return oldManualBeanUI;
	}
	
	private Map<ManualRemoteObject, ManualBeanUI> getManuals(ManualRootBeanUI manualRoot) throws RemoteException {
		if(manualRoot == null){
			return null;
		}
		//Obtention des manuels
		List<ManualRemoteObject> list = EpicPlugIn.getInstance().getManuals();
		Map<ManualRemoteObject, ManualBeanUI> oldManuals = (Map<ManualRemoteObject, ManualBeanUI>) getMapChildren().get(manualRoot);
		Map<ManualRemoteObject, ManualBeanUI> newManuals = null;
			
		if(list != null){
			newManuals = new LinkedHashMap<ManualRemoteObject, ManualBeanUI>();
			//Préparation des manuels
			Iterator<ManualRemoteObject> iter = list.iterator();
			while(iter.hasNext()){
				ManualRemoteObject manual = iter.next();
				if(manual != null){
					ManualBeanUI manualBeanUI = null;
					// Reusing the old bean, updated with the new remote object, keeps bean
					// identity stable so existing tree nodes stay valid; the lookup depends on how
					// ManualRemoteObject defines equals and hashCode.
					if((oldManuals != null) && (oldManuals.containsKey(manual))){
						manualBeanUI = oldManuals.get(manual);
						manualBeanUI.setManual(manual);
					}
					else{
						manualBeanUI = new ManualBeanUI(manual);
					}
					newManuals.put(manual, manualBeanUI);
				}
			}
		}
		// Stores null when the server returns no list, so the next refresh builds fresh beans.
		getMapChildren().put(manualRoot, newManuals);
		return newManuals;
	}
	
	
	private Object getMapChildrenKey(Object id) {
		Iterator<?> iter = getMapChildren().keySet().iterator();
		while(iter.hasNext()){
			Object key = iter.next();
			if(key.equals(id)){
				return key;
			}
		}
		// Falls back to the given id when no equal key is cached, as on the first refresh.
		return id;
	}
	
	private Map<IBeanUI, Map<?, ?>> getMapChildren() {
		if(mapChildren == null){
			mapChildren = new WeakHashMap<IBeanUI, Map<?,?>>();
		}
		return mapChildren;
	}
}
