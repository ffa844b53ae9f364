/*
 * Declares the contract a client calls over Java RMI. Because it extends Remote, every method
 * declares RemoteException, so each call can fail with a transport or server error that callers
 * must handle. Most lookups take a product UID, and the LCS generators and generateLid take a PSL
 * UID. Results come back as the remote-object domain types, as lists or collections of them, or as
 * plain strings.
 */
package com.briviza.fodm.application.rmi;

import com.briviza.fodm.application.rmi.domain.ExtDocRemoteObject;
import com.briviza.fodm.application.rmi.domain.ManualRemoteObject;
import com.briviza.fodm.application.rmi.domain.PSLRemoteObject;
import com.briviza.fodm.application.rmi.domain.ProductRemoteObject;
import com.briviza.fodm.application.rmi.domain.RefIntRemoteObject;
import com.briviza.fodm.application.rmi.domain.StructuralElementRemoteObject;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

public interface IEpicServices extends Remote {

	public String getLogPath() throws RemoteException;

	/* internal service to start and close FODM */

	public void epicIsOpened() throws RemoteException;

	/**
	 * Unlike the no-argument epicIsOpened, the closing call carries a project name and a
	 * designation.
	 */
	public void epicIsClosed(String projectName, String designation) throws RemoteException;

	/* product's services */

	public List<RefIntRemoteObject> getRefIntRemoteObjects(final String productUID) throws RemoteException;

	public List<ExtDocRemoteObject> getAllSymbol(final String productUID) throws RemoteException;

	public List<ExtDocRemoteObject> getAllGraphic(final String productUID) throws RemoteException;

	public List<ExtDocRemoteObject> getAllExtObject(final String productUID) throws RemoteException;

	public List<ExtDocRemoteObject> getAllImages(final String productUID) throws RemoteException;

	public List<ManualRemoteObject> getManuals() throws RemoteException;

	public List<PSLRemoteObject> getPSChildren(final String productUID) throws RemoteException;

	/**
	 * Returns a Collection rather than a List, so callers get no order or index access through
	 * this type; the same holds for getGDUChildren.
	 */
	public Collection<StructuralElementRemoteObject> getPSLChildren(final String productUID) throws RemoteException;

	public Collection<StructuralElementRemoteObject> getGDUChildren(final String productUID) throws RemoteException;

	/**
	 * Keyed by a household UID, where most other lookups here take a product UID.
	 */
	public ProductRemoteObject getWorkingProduct(String householdUID) throws RemoteException;

	public ManualRemoteObject getManualById(final String productUID) throws RemoteException;

	/* Refint */
	public String generateLid(String pslUid) throws RemoteException;

	/* LCS */
	public String generateCode(String pslUid) throws RemoteException;

	public String generateDispcond(String pslUid) throws RemoteException;

	public String generateReq(String pslUid) throws RemoteException;

	/* Documents services */

	public void addExtDocUIdToDUContext(final String extDocUid) throws RemoteException;

	public void updateExtDocDownload(final ExtDocRemoteObject extDoc) throws RemoteException;

	/**
	 * java.io.File is serializable and carries only its path across the call, not the file's
	 * contents.
	 */
	public File getLocalMultimediaFile(final ExtDocRemoteObject extDoc) throws RemoteException;

	/* Utilities services */

	public String getManual(final String msdsUID) throws RemoteException;

	/* Tools services */

	public String getProductType(final String productUid) throws RemoteException;

}
