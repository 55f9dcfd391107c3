/*
 * Tests three services built by the factory and used with the session from StandInTest: binary
 * attachments, a typed folder tree, and opt-in processes of three kinds. Each test creates its own
 * objects, changes some of them and reads them back. The exact id arrays and counts asserted
 * require each store to hold nothing else when the test begins. Unknown ids and unsupported type
 * strings are expected to surface as WebserviceException.
 */
package garrivex.api.soap11;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class AttachmentFolderAndOptinTest extends StandInTest
{
	@Test
	public void attachmentsKeepBinaryContent() throws Exception
	{
		AttachmentWebservice attachments = factory.newAttachmentWebservice();
		// Zero, both ends of the signed byte range and a line feed; getContent must return these
		// exactly, so any text re-encoding on the way would break the comparison.
		byte[] content = { 0, -1, 127, -128, 10 };
		long first = attachments.create(session, "Logo", "image/png", "logo.png", content);
		long second = attachments.create(session, "Terms", "text/plain", "terms.txt", "read me".getBytes("UTF-8"));
		// Ids come back in creation order, and the count matches because only these two
		// attachments exist.
		assertArrayEquals(new long[] { first, second }, attachments.getAllIds(session));
		assertEquals(2, attachments.getCount(session));
		assertArrayEquals(content, attachments.getContent(session, first));
		// The size is the number of stored bytes, here the five elements of content.
		assertEquals(5, attachments.getSize(session, first));
		// setContent replaces the bytes entirely, so the nine bytes of "read me" give way to the
		// two new ones.
		attachments.setContent(session, second, new byte[] { -5, 6 });
		assertArrayEquals(new byte[] { -5, 6 }, attachments.getContent(session, second));
		attachments.setName(session, second, "AGB");
		attachments.setMimeType(session, second, "application/pdf");
		attachments.setFilename(session, second, "agb.pdf");
		assertEquals("AGB", attachments.getName(session, second));
		assertEquals("application/pdf", attachments.getMimeType(session, second));
		assertEquals("agb.pdf", attachments.getFilename(session, second));
		// Renaming the second attachment leaves the first attachment's fields untouched.
		assertEquals("logo.png", attachments.getFilename(session, first));
		// One row per attachment, and each row has as many cells as getColumnNames reports.
		String[][] rows = attachments.getDataSet(session);
		assertEquals(2, rows.length);
		assertEquals(attachments.getColumnNames(session).length, rows[1].length);
		// The flat form puts every cell of every row into one array, so the new filename appears
		// among them.
		assertTrue(java.util.Arrays.asList(attachments.getDataSetFlat(session)).contains("agb.pdf"));
		// An unknown id raises the exception rather than returning empty content.
		try {
			attachments.getContent(session, 999999);
			fail();
		}
		catch (WebserviceException expected) {
		}
	}

	@Test
	public void foldersFormATree() throws Exception
	{
		FolderWebservice folders = factory.newFolderWebservice();
		// A parent of 0 makes the folder a root; the type given here decides which getRootFolders
		// call lists it.
		long news = folders.createFolder(session, "News", 0, FolderWebservice.FOLDER_TYPE_MAILING);
		long filters = folders.createFolder(session, "Filters", 0, FolderWebservice.FOLDER_TYPE_FILTER);
		// Builds News > 2026 > old, so old starts two levels below the root.
		long y2026 = folders.createFolder(session, "2026", news, FolderWebservice.FOLDER_TYPE_MAILING);
		long old = folders.createFolder(session, "old", y2026, FolderWebservice.FOLDER_TYPE_MAILING);
		folders.renameFolder(session, old, "Archive");
		assertEquals("Archive", folders.getFolderName(session, old));
		// Root lookups are split by type: News appears only as a mailing root and Filters only as
		// a filter root.
		assertArrayEquals(new long[] { news }, folders.getRootFolders(session, FolderWebservice.FOLDER_TYPE_MAILING));
		assertArrayEquals(new long[] { filters }, folders.getRootFolders(session, FolderWebservice.FOLDER_TYPE_FILTER));
		// Moving old directly under News makes it a sibling of 2026, and children are listed in
		// creation order.
		folders.moveFolder(session, old, news);
		assertEquals(news, folders.getParent(session, old));
		assertArrayEquals(new long[] { y2026, old }, folders.getChildren(session, news));
		assertEquals(0, folders.getChildren(session, y2026).length);
		// Links mailing 4711 to folder 2026; a mailing that was never assigned reports 0.
		folders.assignFolder(session, y2026, 4711, FolderWebservice.FOLDER_TYPE_MAILING);
		assertEquals(y2026, folders.getAssignedFolder(session, 4711));
		assertEquals(0, folders.getAssignedFolder(session, 4712));
		// News still has subfolders, and removeFolder answers false and keeps it, while the leaf
		// old is removed and drops out of News' children.
		assertFalse(folders.removeFolder(session, news));
		assertTrue(folders.removeFolder(session, old));
		assertArrayEquals(new long[] { y2026 }, folders.getChildren(session, news));
		try {
			folders.getFolderName(session, old);
			fail();
		}
		catch (WebserviceException expected) {
		}
		// A type string the service does not accept is rejected instead of creating a folder.
		try {
			folders.createFolder(session, "x", 0, "document");
			fail();
		}
		catch (WebserviceException expected) {
		}
	}

	@Test
	public void optinProcessesOfTheThreeTypes() throws Exception
	{
		OptinProcessWebservice optins = factory.newOptinProcessWebservice();
		// The creators differ only in their extra arguments: single takes name and description,
		// confirmed adds a confirmation mailing id, and double adds both a mailing id and a
		// confirmation URL.
		long single = optins.createSingleOptinProcess(session, "single", "one step");
		long confirmed = optins.createConfirmedOptinProcess(session, "confirmed", "with mail", 41);
		long twice = optins.createDoubleOptinProcess(session, "double", "two steps", 42, "http://localhost/thanks");
		// Ids of all kinds are returned together, in creation order.
		assertArrayEquals(new long[] { single, confirmed, twice }, optins.getIds(session));
		assertEquals(OptinProcessWebservice.TYPE_SINGLE, optins.getType(session, single));
		assertEquals(OptinProcessWebservice.TYPE_CONFIRMED, optins.getType(session, confirmed));
		assertEquals(OptinProcessWebservice.TYPE_DOUBLE, optins.getType(session, twice));
		assertEquals(41, optins.getConfirmationMailingId(session, confirmed));
		// Every setter changes only the process it names; the single process keeps its original
		// description below.
		optins.setName(session, twice, "DOI");
		optins.setDescription(session, twice, "double opt-in");
		optins.setConfirmationUrl(session, twice, "http://localhost/confirm");
		optins.setConfirmationMailingId(session, twice, 43);
		assertEquals("DOI", optins.getName(session, twice));
		assertEquals("double opt-in", optins.getDescription(session, twice));
		assertEquals("http://localhost/confirm", optins.getConfirmationUrl(session, twice));
		assertEquals(43, optins.getConfirmationMailingId(session, twice));
		assertEquals("one step", optins.getDescription(session, single));
	}
}
